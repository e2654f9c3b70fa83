/*
 * Shows a dialog that explains why a set of permissions is needed and asks the system for them.
 * onCreateView inflates the layout, registers a launcher for several permissions at once and
 * builds a loading dialog. Each onResume then fills in the description and starts the request. The
 * launcher callback closes the dialog and then calls the grant listener or the denied listener,
 * whichever is set, based on whether every permission was granted.
 */
package com.dratavan.erban.common.permission

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDialogFragment
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.FragmentPermissionDescriptionBinding
import dialog.DialogManager
import permission.callback.PermissionCallback

/**
 * Explains why the given permissions are needed and requests them on resume. The dialog dismisses
 * itself once the system returns a result. The system makes it again after a restore through the
 * no-argument constructor: that one asks for nothing and has no listeners, so it closes at once.
 */
class PermissionDescriptionFragment(
    private val permissions: Array<String> = emptyArray(),
    private val explainStringId: Int = 0,
    private val listener: PermissionCallback? = null,
    private val deniedListener: DeniedListener? = null,
) : AppCompatDialogFragment() {

    private lateinit var binding: FragmentPermissionDescriptionBinding

    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var loadingDialog: DialogManager

    override fun getTheme(): Int {
        return R.style.myDialogFragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPermissionDescriptionBinding.inflate(layoutInflater)


        // onCreateView runs before onResume, so permissionLauncher is always set up by the time
        // onResume launches it.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
            //全部权限都授予才算通过
            var check = true
            // The results are combined with AND. For example, {CAMERA=true, RECORD_AUDIO=false}
            // gives false. An empty map leaves check true, so the grant listener is called.
            map.values.forEach {
                check = check && it
            }
            // The dialog is dismissed before either listener runs, so it closes on grant and
            // denial alike.
            dismissAllowingStateLoss()
            if (check) {
                listener?.superPermission()
            } else {
                deniedListener?.onDenied()
            }
        }

        loadingDialog = DialogManager(context)
        return binding.root
    }

    private fun updateDescription(permissions: Array<out String>) {
        // A positive explainStringId selects a fixed text. The default of 0 builds the text from
        // the requested permissions instead.
        if (explainStringId > 0) {
            binding.descriptionText.setText(explainStringId)
        } else {
            val builder = StringBuilder();
            // Each group adds its line and a newline, which leaves a trailing newline.
            // READ_MEDIA_IMAGES matches both this group and the camera group, so
            // [READ_MEDIA_IMAGES] shows the photo-and-video line and then the camera line.
            if (permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) || permissions.contains(Manifest.permission.READ_MEDIA_IMAGES) || permissions.contains(Manifest.permission.READ_MEDIA_VIDEO)) {
                builder.append(getString(R.string.permission_photo_and_video));
                builder.append("\n");
            }
            if (permissions.contains(Manifest.permission.RECORD_AUDIO) || permissions.contains(Manifest.permission.READ_MEDIA_AUDIO)) {
                builder.append(getString(R.string.permission_microphone));
                builder.append("\n");
            }
            if (permissions.contains(Manifest.permission.CAMERA) || permissions.contains(Manifest.permission.READ_MEDIA_IMAGES)) {
                builder.append(getString(R.string.permission_camera));
                builder.append("\n");
            }
            binding.descriptionText.setText(builder.toString())
        }
    }

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()

        // This runs on every resume, not just the first one, so the description and the request
        // are repeated each time the fragment comes back.
        updateDescription(permissions)
        permissionLauncher.launch(permissions)
    }


   /**
    * Called when at least one requested permission comes back not granted.
    */
   interface DeniedListener {
        fun onDenied()
    }

    companion object
}
