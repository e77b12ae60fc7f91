package video.sdk

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/** Stand-in for the video-content SDK's page (the video tab): a plain page saying what would play here. */
class VideoContentFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            text = "视频内容"
        }
}
