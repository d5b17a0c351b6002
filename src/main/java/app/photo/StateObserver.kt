package app.photo

import app.common.Resource
import com.torravia.cammark.team.PhotoViewModel
import com.torravia.cammark.team.PhotosInfo

/** Publishes each result of a photo page request, success or failure, to the view model's flow. */
class StateObserver(private val viewModel: PhotoViewModel) : (Resource<*>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(resource: Resource<*>) {
        // The cast is unchecked: a Resource holding other data passes here and fails only where
        // its data is read as PhotosInfo.
        viewModel.scope.value = resource as Resource<PhotosInfo>
    }
}
