package com.tz.gg.pipe.view.loadingstate

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Pull-to-refresh around a list; its spinner shows the loading state. */
class SwipeRefreshLoadingStateLayout(context: Context, attrs: AttributeSet? = null) : SwipeRefreshLayout(context, attrs)
