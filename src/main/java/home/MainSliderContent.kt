package home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activityresult.ActivityResultLauncherProvider
import br.com.bravono.R
import com.cydaza.rider.presentation.states.setup_journey.getsuggestion.GetSuggestionActivity
import slider.SlideUpFragment

/** The journey screen's home content: where the rider starts a journey by setting where to. */
class MainSliderContent : SlideUpFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.journey_main_slider, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<View>(R.id.main_slider_title).setOnClickListener {
            (requireActivity() as ActivityResultLauncherProvider).activityResultLauncher
                .launch(Intent(requireContext(), GetSuggestionActivity::class.java), SET_DESTINATION_REQUEST_CODE)
        }
    }

    companion object {
        /** The journey screen's request code for the destination search; its result syncs the journeys. */
        const val SET_DESTINATION_REQUEST_CODE = 17
    }
}
