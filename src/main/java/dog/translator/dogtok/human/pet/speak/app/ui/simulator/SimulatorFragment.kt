/*
 * Shows the simulator screen and opens RecordingActivityTest when the press text is tapped, but
 * only if microphone permission is already granted. Otherwise the tap requests RECORD_AUDIO on the
 * hosting activity. The view binding is held only while the view exists.
 */
package dog.translator.dogtok.human.pet.speak.app.ui.simulator

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import dog.translator.dogtok.human.pet.speak.app.databinding.FragmentSimulatorBinding

/**
 * Request code passed with the RECORD_AUDIO request. The hosting activity's permission result
 * carries it back.
 */
val RECORD_AUDIO_PERMISSION_REQUEST_CODE = 123
class SimulatorFragment : Fragment(){

    private var _binding: FragmentSimulatorBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    override fun onCreateView(

        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSimulatorBinding.inflate(inflater, container, false)
        val root: View = binding.root

        requireContext().getSharedPreferences("myPrefs", Context.MODE_PRIVATE)

        binding.textPress.setOnClickListener {
            // The first tap without permission only shows the request. A tap after permission is
            // granted opens recording.
            if (hasRecordAudioPermission()){
                    startActivity(
                        Intent(
                            requireContext(),
                            RecordingActivityTest::class.java
                        )
                    )
            }else{
                requestRecordAudioPermission()
            }

        }

        return root
    }

    private fun hasRecordAudioPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestRecordAudioPermission() {
        // Checks permission again so no request is shown when it is already granted.
        if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                requireActivity(), arrayOf(Manifest.permission.RECORD_AUDIO),
                RECORD_AUDIO_PERMISSION_REQUEST_CODE
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no reference to a destroyed view.
        _binding = null
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onPause() {
        super.onPause()

    }


}
