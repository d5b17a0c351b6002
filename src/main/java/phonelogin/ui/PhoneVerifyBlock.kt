package phonelogin.ui

import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Asks the login server for an SMS code for [entry] (the encrypted number) and, once sent, opens
 * the verify page with [phone].
 */
class PhoneVerifyBlock(
    private val frag: PlPhoneInputFrag,
    private val entry: String?,
    private val phone: String,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * completion isn't stored; each call only hands entry and phone, as given, to the fragment's
     * getVerifyCode.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        frag.getVerifyCode(entry, phone)
    }
}
