package app.photo

import com.torravia.cammark.team.PhotoViewModel
import kotlinx.coroutines.CoroutineScope

/** Loads one page of the team's photo records, taken before [lastTime], from the app's server. */
class LoadPhotoCoroutine(
    private val viewModel: PhotoViewModel,
    private val lastTime: Long,
    private val page: Int
) : suspend (CoroutineScope) -> Any? {
    /**
     * The result goes back as Any?, so the receiving side has to cast it to the api's type.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = viewModel.api.getPhotos(lastTime, page)
}
