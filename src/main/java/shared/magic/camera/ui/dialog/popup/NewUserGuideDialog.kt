/*
 * Builds a one-column list of effect entries. It starts from four fixed entries and drops any
 * whose FaceType key equals the face_type argument. Tapping an entry records that entry's type
 * with FenriZaEntrancer, opens the /photo/preview route and finishes the host activity. The close
 * button only finishes the activity. For example, with face_type set to the cartoon effect's key,
 * the three other entries remain in their listed order.
 */
package shared.magic.camera.ui.dialog.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import app.fenriza.databinding.FenriZaBindingBase
import cn.zandroidvck.vckctsjoy.R
import com.alibaba.android.arouter.launcher.ARouter
import com.magic.camera.core.FenriZaEntrancer
import com.magic.camera.ui.home.adapter.FenriZaAdapter
import com.magic.camera.ui.model.FenriZaItem
import shared.magic.camera.data.FaceType

/** Before leaving the result page: the other effects (all but face_type) to try; closing leaves the page. */
class NewUserGuideDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FenriZaBindingBase>(inflater, R.layout.fenri_za_recommend, container, false)
        // current is null when the dialog was shown without arguments.
        val current = arguments?.getString("face_type")
        // Each entry's FenriZaEntrancer.Type is mapped to FaceType by its enum name.
        // FaceType.valueOf throws IllegalArgumentException for a name that FaceType lacks, so both
        // enums must share these four names.
        val others = mutableListOf(
            FenriZaItem(FenriZaEntrancer.Type.BACK_CHILDHOOD, R.drawable.magic_camera_home_back_childhood_icon, "回到童年", "点击看看童年的你"),
            FenriZaItem(FenriZaEntrancer.Type.SWAP_GENDER, R.drawable.magic_camera_home_gender_icon, "性别转换", "一秒切换照片性别"),
            FenriZaItem(FenriZaEntrancer.Type.CARTOON, R.drawable.magic_camera_home_cartoon_icon, "漫画脸", "一键变身漫画人物"),
            FenriZaItem(FenriZaEntrancer.Type.AGE_CHANGE, R.drawable.magic_camera_home_ageing_icon, "变老魔法", "查看你变老的过程")
        ).apply { removeAll { FaceType.valueOf(it.type.name).key == current } }
        // A span count of 1 makes the grid a single column.
        binding.fenriZaList.layoutManager = GridLayoutManager(requireContext(), 1)
        binding.fenriZaList.adapter = FenriZaAdapter(others).apply {
            // others[position] assumes the adapter shows others in the same order. The list is not
            // changed after the removal above, so positions line up.
            setOnItemClickListener { _, _, position ->
                FenriZaEntrancer.setTriggerEntrancer(others[position].type)
                // The preview route is started from this activity before finish, so the navigation
                // still has a live activity to start from.
                ARouter.getInstance().build("/photo/preview").navigation(requireActivity())
                requireActivity().finish()
            }
        }
        binding.cameraRecommendClose.setOnClickListener { requireActivity().finish() }
        return binding.root
    }
}
