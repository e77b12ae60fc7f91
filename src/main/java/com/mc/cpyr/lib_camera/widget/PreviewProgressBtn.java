/*
 * Builds a compound button that stacks a progress bar under a text label, inflated through data
 * binding. The label text and maximum come from XML attributes. It then switches between an idle
 * label and a download percentage as callers report progress.
 */
package com.mc.cpyr.lib_camera.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zandroidvck.vckctsjoy.R;

import com.mc.cpyr.lib_camera.databinding.PreviewViewProgressBtnBinding;

/**
 * 带进度条和文字的按钮控件
 */
public final class PreviewProgressBtn extends ConstraintLayout {
    /**
     * Generated binding for the inflated layout; it holds the progressContent label and the
     * progress bar.
     */
    public PreviewViewProgressBtnBinding binding;
    /**
     * Idle label shown before any progress is reported, either from XML or from setDefaultContent.
     */
    public String content;
    public int maxProgress;

    public PreviewProgressBtn(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        ViewDataBinding view = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.preview_view_progress_btn, this, true);
        binding = (PreviewViewProgressBtnBinding) view;
        content = "";
        maxProgress = 100;
        // Attribute index 0 holds the label text and index 1 the maximum; reading must happen
        // before recycle().
        TypedArray typedArray =  context.obtainStyledAttributes(attrs, com.mc.cpyr.lib_camera.Styleable.PreviewProgressBtn);
        content = typedArray.getString(0);
        if (content == null) {
            // Used when the XML attribute is absent, since getString returns null in that case.
            content = "看视频解锁壁纸";
        }
        maxProgress = typedArray.getInt(1, 100);
        typedArray.recycle();
        binding.progressContent.setText(content);
        binding.progress.setMax(maxProgress);
        binding.progress.setSecondaryProgress(maxProgress);
        // Primary and secondary progress both start at the maximum, so the bar shows full until a
        // download begins.
        binding.progress.setProgress(maxProgress);
    }

    public final String getDefaultContent() {
        return content;
    }

    public final void setDefaultContent(@NonNull String text) {
        content = text;
        binding.progressContent.setText(text);
    }

    /**
     * 设置当前下载进度
     *
     * @param progress Int
     */
    public final void setProgress(int progress) {
        // This replaces the idle label with "下载中" plus the percentage, e.g. 42 shows "下载中42%".
        // Only setDefaultContent puts the idle text back.
        binding.progressContent.setText("下载中" + progress + '%');
        binding.progress.setProgress(progress);
    }
}
