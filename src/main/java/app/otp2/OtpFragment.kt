/*
 * Shows a one-time code for a Token passed in as a fragment argument, along with a countdown and a
 * copy button. Each time a code is shown, the token's serial number and activation code are
 * decrypted and passed to OtpGenerator. When the view is created, the code is shown, the copy
 * listener is set and a 30-second timer starts. When the timer finishes, it resets the progress
 * bar, starts a new timer and regenerates the code.
 */
package app.otp2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.input.ToastHelper
import app.otp.OtpGenerator
import app.security.keystore.TokenCipherHelper
import app.sotp.BaseFragment
import app.ui.binding.OtpTokenBinding
import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.syncdb.dto.otp.Token
import java.util.Locale

class OtpFragment : BaseFragment() {

    companion object {
        private const val ARG_TOKEN = "token"

        /**
         * The Token must be Serializable, and onCreate reads it back under the same key.
         */
        fun newInstance(token: Token): OtpFragment {
            val fragment = OtpFragment()
            val args = Bundle()
            args.putSerializable(ARG_TOKEN, token)
            fragment.arguments = args
            return fragment
        }
    }

    private var token: Token? = null

    private fun decryptValue(value: String): String? = TokenCipherHelper().decrypt(requireContext(), value)
    private var binding: OtpTokenBinding? = null
    private val viewBinding get() = binding

    /**
     * This is assigned only in startCountdownTimer, and onDestroyView cancels it, so the timer
     * must have started before the view is destroyed.
     */
    private lateinit var countDownTimer: CountDownTimer
    /**
     * Holds the last value reported by onTick, in milliseconds, and drives both the timer text and
     * the progress bar.
     */
    private var remainingMillis = 30000L

    private var serialNo: String = ""
    private var activationCode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            token = it.getSerializable(ARG_TOKEN) as Token
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OtpTokenBinding.inflate(layoutInflater)
        return viewBinding?.getRoot()!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer.cancel()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadOtp()
        setupViews()
        startCountdownTimer()

    }

    private fun showOtp() {
        serialNo = decryptValue(token!!.tokenSerialNo)!!
        // Uppercasing with Locale.US keeps the result the same whatever the device language.
        activationCode = decryptValue(token!!.activationCode)!!.uppercase(Locale.US)
        // 6-digit code, 30-second period
        val totp = OtpGenerator.generateOtp(serialNo, activationCode, 6, 30)
        viewBinding!!.tokenTextView.setText(totp)
    }

    private fun setupViews() {
        setCopyListener()
    }

    private fun loadOtp() {
        showOtp()
    }


    private fun resetCountdown() {
        viewBinding!!.circleProgressBar.resetProgress()
        startCountdownTimer()
        showOtp()

    }

    private fun updateCountdownText() {
        // Example: 25400 ms gives 00 minutes and 25400 / 1000 = 25 seconds, shown as "00 : 25"
        // with progress 25.
        val minutes = String.format("%02d", remainingMillis / 60000)
        val seconds = String.format("%02d", (remainingMillis % 60000) / 1000)
        viewBinding!!.circleProgressBar.setProgressWithAnimation(remainingMillis / 1000)
        viewBinding!!.timerTextView.setText("$minutes : $seconds")
    }

    private fun setCopyListener() {
        viewBinding!!.copyButton.setOnClickListener {
            val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("otp", viewBinding!!.tokenTextView.text.toString())
            clipboard.setPrimaryClip(clip)
            ToastHelper.show(getString(R.string.copied), 0)
        }
    }

    private fun startCountdownTimer() {
        // The timer ticks every 100 ms over 30 s, and onFinish calls resetCountdown, so the cycle
        // repeats until onDestroyView cancels it.
        countDownTimer = object : CountDownTimer(30000, 100) {
            override fun onTick(millisUntilFinished: Long) {
                remainingMillis = millisUntilFinished
                updateCountdownText()
            }
            override fun onFinish() {
                resetCountdown()
            }
        }.start()
    }

}
