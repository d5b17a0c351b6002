/*
 * Keeps the phone page's clear icon and get-code button in step with the typed text. Blank or null
 * text hides the icon and disables the button; other text shows the icon and enables the button
 * only for a valid number.
 */
package phonelogin.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import com.callaren.phonelogin.R
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import java.util.regex.Pattern

class PhoneInputWatcher(private val frag: PlPhoneInputFrag, private val binding: PhoneInputBinding) : TextWatcher {
    override fun afterTextChanged(sb: Editable?) {
        val t = sb?.toString()
        if (t != null) {
            if (t.isBlank()) {
                binding.ivClearInput.visibility = View.GONE
                binding.btnGetPhone.isEnabled = false
            } else {
                binding.ivClearInput.visibility = View.VISIBLE
                // Valid means exactly 11 digits whose first three match one of the listed
                // prefixes, e.g. 13812345678 passes and 12012345678 fails.
                val okPhone = t.length > 0 && Pattern.matches("^((13[0-9])|(14[579])|(15[0-35-9])|(16[2567])|(17[0-35-8])|(18[0-9])|(19[0-35-9]))\\d{8}$", t)
                binding.btnGetPhone.isEnabled = okPhone
                // Warns only at length 11, so a number still being typed gets no toast.
                if (t.length == 11 && !okPhone) {
                    Toast.makeText(frag.requireContext(), R.string.str_pl_phone_err, Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            binding.ivClearInput.visibility = View.GONE
            binding.btnGetPhone.isEnabled = false
        }
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
