/*
 * Hosts a single chat fragment: startChat packs a group id and name into an Intent, and onCreate
 * reads them back and places the fragment built from them into the container view.
 */
package com.nornenix.hhvideo.ui.chatroom

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.ActivityChatBinding

class ChatActivity : AppCompatActivity() {

    private fun showFragment(fragment: Fragment) {
        replaceFragment(fragment, R.id.container)
    }

    private fun replaceFragment(fragment: Fragment, containerViewId: Int) {
        // Replace drops whatever fragment the container held, so only the newest one stays shown.
        supportFragmentManager.beginTransaction().apply {
            replace(containerViewId, fragment)
            commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra becomes an empty string, so the fragment is always built with non-null
        // values.
        val groupId = intent?.getStringExtra("groupId") ?: ""
        val groupName = intent?.getStringExtra("groupName") ?: ""

        showFragment(ChatFragment.newInstance(groupId, groupName))
    }

    companion object {
        fun startChat(context: Context, groupId: String, groupName: String) {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("groupId", groupId)
            intent.putExtra("groupName", groupName)
            context.startActivity(intent)
        }
    }
}
