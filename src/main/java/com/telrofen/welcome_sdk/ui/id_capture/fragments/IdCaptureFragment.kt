/*
 * Shows a camera frame with a capture button; on capture it stores that frame as a PNG in the
 * app's private files directory. It then posts a SUCCESS IdScanResult carrying the file path on
 * the front-ID bus and hands the same result to the hosting BaseActivity.
 */
package com.telrofen.welcome_sdk.ui.id_capture.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.FragmentResult
import com.telrofen.welcome_sdk.results.IdScanResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.BaseFragment
import com.zenratro.camera.FrameCamera
import java.io.File
import java.io.FileOutputStream

/**
 * Captures the front of the ID: shows the camera's picture and, on capture, stores it and posts
 * the scan on the front-ID bus.
 */
class IdCaptureFragment : BaseFragment() {

    class Result(val idScanResult: IdScanResult) : FragmentResult

    private lateinit var frame: Bitmap

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Taken once, when the view is made; capture stores this same bitmap and takes no new
        // frame.
        frame = FrameCamera.takePicture(requireContext())
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(ImageView(context).apply { setImageBitmap(frame) })
            addView(Button(context).apply {
                setText(R.string.onboard_sdk_capture)
                setOnClickListener { capture() }
            })
        }
    }

    private fun capture() {
        // A fixed name in the app's files directory, so each capture overwrites the one before.
        val file = File(requireContext().filesDir, "id_front.png")
        // PNG is lossless, so the quality value 100 has no effect; use closes the stream even if
        // compress throws.
        FileOutputStream(file).use { frame.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val result = IdScanResult(ResultCode.SUCCESS).apply { idImagePath = file.absolutePath }
        // Posted on the bus before the activity gets the result; the cast that follows requires
        // the host to be a BaseActivity.
        IncodeWelcome.getInstance().frontIdScanBus.onNext(result)
        (requireActivity() as BaseActivity).handleFragmentResult(Result(result))
    }

    companion object {
        @JvmStatic
        fun newInstance() = IdCaptureFragment()
    }
}
