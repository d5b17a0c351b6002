package com.torravia.cammark.team.invite

import androidx.lifecycle.ViewModel
import api.PayApi
import app.context.AppContext
import app.di.EntryPointResolver
import entrypoint.PayEntryPoint
import app.common.Resource
import com.torravia.cammark.network.entity.ShareInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of inviting members to the team: the fetched invite code and share link, and the result
 * of sending the name the invite goes out under.
 */
class InviteViewModel(val payApi: PayApi = EntryPointResolver.resolveEntryPoint(AppContext.application, PayEntryPoint::class.java).getPayApi()) : ViewModel() {

    /** Result of fetching the invite code; holds a ShareInfo once it succeeded. */
    val state = MutableStateFlow<Resource<*>>(Resource.Initial<ShareInfo>())

    /**
     * The cast is unchecked, so state must only ever hold ShareInfo resources.
     */
    @Suppress("UNCHECKED_CAST")
    val shareFlow: Flow<Resource<ShareInfo>>
        get() = state as Flow<Resource<ShareInfo>>

    /** Result of submitting the invite name; a success carries the name. */
    val result = MutableStateFlow<Resource<String?>>(Resource.Initial())

    /**
     * Collectors get result typed as a plain Flow; it is the same object.
     */
    val resourceFlow: Flow<Resource<String?>>
        get() = result
}
