package com.tz.gg.pipe.h5

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.template.IProvider

/** Stand-in for the H5 game SDK's entry (route /h5/play): start() opens a plain page in place of the game. */
interface H5Play : IProvider {
    fun start(context: Context)
}

@Route(path = "/h5/play")
class H5PlayService : H5Play {
    override fun init(context: Context) {}

    override fun start(context: Context) {
        context.startActivity(Intent(context, H5PlayActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

class H5PlayActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "H5 游戏" })
    }
}
