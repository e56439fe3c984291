/*
 * Shows a bottom sheet with a token's login id and serial number, decrypted for display.
 * newInstance stores the Token in the arguments bundle, onCreate reads it back, onCreateView
 * inflates the binding, and onViewCreated fills both fields. The binding is cleared in
 * onDestroyView, so it may only be used between view creation and destruction.
 */
package app.otp.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.security.keystore.TokenCipherHelper
import app.ui.binding.TokenDetailsBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyvirel.apmb.app.syncdb.dto.otp.Token

class TokenDetailsSheet : BottomSheetDialogFragment() {

    private var token: Token? = null
    private var binding: TokenDetailsBottomSheetBinding? = null

    companion object {
        fun newInstance(token: Token): TokenDetailsSheet {
            val fragment = TokenDetailsSheet()
            val args = Bundle()
            args.putSerializable("token", token)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The decrypted value may be null, and a new TokenCipherHelper is created for each value.
     */
    private fun formatValue(value: String): String? {
        return TokenCipherHelper().decrypt(requireContext(), value)
    }


    private fun bindTokenDetails() {

        // Relies on onCreate having set the token; without arguments the token stays null and the
        // !! throws here.
        binding!!.loginIdView.setValue(formatValue(token!!.loginId))
        binding!!.serialNoView.setValue(formatValue(token!!.tokenSerialNo))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the bundle has no "token" entry, the cast of null to the non-null Token type
            // throws.
            token = it.getSerializable("token") as Token
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater rather than the inflater parameter, and attaches
        // to no parent.
        binding = TokenDetailsBottomSheetBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindTokenDetails()
    }
}
