/*
 * Lists the saved one-time-password tokens and lets the user open a token's screen, show its
 * details sheet, start adding a token, or unregister the phone from a token. The token rows are
 * read once from the local token database on an IO coroutine and copied into `tokens`, the same
 * list the adapter reads. Unregistering sends a network request built from the token's decrypted
 * fields. Only when that request succeeds is the row deleted from the database and the list, and
 * the adapter is told by index. setCallback runs before the load starts.
 */
package onetimepassword.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.cache.payment.OtpServiceCall
import app.cache.payment.PaymentResponseHandler
import app.cache.payment.ServiceCallback
import app.dialog.AlertDialogBuilder
import app.input.AppUtils
import app.otp.view.TokenDetailsSheet
import app.otp2.OtpFragment
import app.payment.OneTimePasswordFirstStepFragment
import app.security.keystore.TokenCipherHelper
import app.sotp.BaseFragment
import app.ui.binding.CreatedTokensBinding
import app.ui.ext.hide
import app.ui.ext.show
import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.model.http.otp.OneTimePasswordCommonResponseModel
import com.cyvirel.apmb.app.model.http.otp.RemovePhoneModel
import com.cyvirel.apmb.app.syncdb.dto.otp.Token
import com.cyvirel.apmb.app.syncdb.dto.otp.TokenDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class CreatedTokensFragment : BaseFragment() {
    private var _binding: CreatedTokensBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the async load checks `_binding` directly
     * because it can finish after the view is gone.
     */
    private val binding get() = _binding!!
    /**
     * Outlives the view, so a rebuilt view on the same fragment instance reuses the loaded rows
     * instead of querying again.
     */
    private val tokens = arrayListOf<Token>()
    private var database: TokenDatabase? = null
    private var adapter: TokenAdapter? = null
    private var recyclerView: RecyclerView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (database == null) {
            database = TokenDatabase(requireContext())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the passed one, and does not
        // attach to the container.
        _binding = CreatedTokensBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Builds a new TokenCipherHelper on every call; a null value is handed to it unchanged.
     */
    private fun decrypt(value: String?): String? {
        return TokenCipherHelper().decrypt(requireContext(), value)
    }

    private fun hideEmptyMessage() {
        binding.emptyStateText.hide()
    }

    private fun showEmptyMessage() {
        binding.emptyStateText.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The load starts before the add button's listener is set.
        initCallbackAndLoad()
        initViews()
    }

    private fun initViews() {
        setAddButtonClickListener()
    }

    private fun setAddButtonClickListener() {
        binding.addTokenButton.setOnClickListener {
            openSecondStep()
        }
    }

    private fun initCallbackAndLoad() {
        super.setCallback(requireActivity())
        loadTokensFromDatabase()
    }

    private fun setupAdapter() {
        recyclerView = binding.createdTokensList
        // The adapter gets `tokens` itself, so any later change to that list needs a matching
        // notify call. The first callback opens the token screen, the second shows the details
        // sheet, and the trailing one unregisters using the row position.
        adapter = TokenAdapter(
            tokens,
            requireContext(),
            { token -> openTokenDetail(token) },
            { token -> showRemoveConfirmation(token) }
        ) { token, index ->
            removePhoneFromToken(token, index)
        }
        recyclerView!!.setHasFixedSize(true)
        recyclerView!!.adapter = adapter
    }

    private fun loadTokensFromDatabase() {
        // A non-empty list means rows are already loaded, so only the adapter is rebuilt. An empty
        // database result leaves the list empty, and the next view creation queries again.
        if (tokens.isEmpty()) {
            lifecycleScope.async(Dispatchers.IO) {
                database!!.tokenDao().getAll()
            }.apply {
                // The handler can run on the worker thread, so the list is filled there and the
                // view work is posted to the UI thread. A failed or cancelled query has a non-null
                // cause and leaves the list empty with no adapter set.
                invokeOnCompletion {
                    if (it == null) {
                        val tmpTokens = this.getCompleted()
                        tokens.clear()
                        tokens.addAll(tmpTokens)
                        requireActivity().runOnUiThread {
                            // The view may have been destroyed while the query ran.
                            if (_binding != null) {
                                updateEmptyState()
                                setupAdapter()
                            }
                        }
                    }
                }
            }
        } else {
            hideEmptyMessage()
            setupAdapter()
        }
    }

    private fun updateEmptyState() {
        if (tokens.isEmpty()) {
            showEmptyMessage()
        } else {
            hideEmptyMessage()
        }
    }

    private fun openTokenDetail(token: Token) {
        val otpFragment = OtpFragment.newInstance(
            token
        )
        // Replaces the activity's container and pushes onto the back stack. Back then returns
        // here, and this view is rebuilt through onCreateView and onViewCreated.
        parentFragmentManager.run {
            beginTransaction().replace(
                R.id.frameLayout_oneTimePasswordActivity_container,
                otpFragment
            ).addToBackStack("").commit()
        }
    }

    private fun openSecondStep() {
        val secondStepFragment = OneTimePasswordFirstStepFragment()
        parentFragmentManager.run {
            // The same string serves as the fragment tag and the back-stack entry name.
            beginTransaction().replace(
                R.id.frameLayout_oneTimePasswordActivity_container,
                secondStepFragment,
                "OneTimePasswordSecondStepFragment"
            ).addToBackStack("OneTimePasswordSecondStepFragment").commit()
        }
    }

    private fun showRemoveConfirmation(token: Token) {
        TokenDetailsSheet.newInstance(token).show(
            parentFragmentManager,
            ""
        )
    }

    private fun removePhoneFromToken(token: Token, index: Int) {
        // Each field must decrypt to non-null, and channelId must parse as an Int. Otherwise this
        // throws before any request is sent.
        val activationCode = decrypt(token.activationCode)!!
        val channelId = decrypt(token.channelId)!!.toInt()
        val loginId = decrypt(token.loginId)!!
        val tokenSerialNo = decrypt(token.tokenSerialNo)!!
        val model = RemovePhoneModel(activationCode, "HASH_CODE_PLACEHOLDER", channelId, loginId, tokenSerialNo)
        val serviceCall = OtpServiceCall(requireContext(), model)
        // onSuccess removes the row at `index`, onError shows the error dialog, and onComplete
        // dismisses the loading indicator.
        serviceCall.setServiceCallback(object : ServiceCallback<OneTimePasswordCommonResponseModel> {
            override fun onError(
                requestId: Long?,
                message: String?,
                code: Int,
                response: OneTimePasswordCommonResponseModel?,
            ) {
                onRemoveFailed(message, code)
            }

            override fun onComplete(response: OneTimePasswordCommonResponseModel?) {
                onRemoveFinished()
            }

            override fun onSuccess(requestId: Long?, response: OneTimePasswordCommonResponseModel?) {
                removeToken(index)
            }
        })
        AppUtils.hideCurrentKeyboard(requireActivity())
        // The loading indicator is dismissed in onComplete, and again when the error dialog opens.
        showLoading(getString(R.string.retrieve_data))
        serviceCall.sendRequest()
    }

    private fun onRemoveFailed(message: String?, code: Int) {
        // message must be non-null here, or this throws.
        showErrorDialog(message!!, code)
    }

    private fun onRemoveFinished() {
        dismissLoading()
    }

    private fun removeToken(index: Int){
        // The row is deleted from the database before it leaves the list. The range notify rebinds
        // the rows below so their stored positions refresh. For example, with three tokens,
        // removing index 0 leaves size 2, and range (0, 2) rebinds the rows now at 0 and 1.
        database?.tokenDao()?.delete(tokens[index])
        tokens.remove(tokens[index])
        adapter!!.notifyItemRemoved(index)
        adapter!!.notifyItemRangeChanged(index, tokens.size)
        updateEmptyState()
    }

    fun showErrorDialog(message: String, code: Int) {
        // The loading indicator is cleared before the dialog is shown. The dialog cannot be
        // cancelled, so only its positive button closes it.
        dismissLoading()
        val dialog = AlertDialogBuilder()
            .setTitle(getString(R.string.dialog_title_global_error))
            .setMessage(message)
            .setCancelable(false)
            .setType(1)
            .setPositiveListener { alertDialog ->
                // 403 is passed on to the shared response handler
                if (code == 403) {
                    PaymentResponseHandler.getInstance().handleForbidden(requireContext(), alertDialog)
                } else {
                    alertDialog.dismiss()
                }
            }
            .build(activity)
        AppUtils.showDialogOnUiThread(activity, dialog)
    }
}
