/*
 * Hosts the list screen and opens the detail screen for a chosen specification. ListFragment calls
 * showDetail when a row is tapped.
 */
package com.dalbetec.ceta.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dalbetec.ceta.R
import com.dalbetec.ceta.activities.DetailActivity

class AppActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity)
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, ListFragment())
                .commit()
        }
    }

    /**
     * Show detail activity when specification is requested by id
     *
     * @param objectId Specification.ObjectId
     */
    fun showDetail(objectId: String) {
        // The id travels under the extra key specification, and the receiving activity has to read
        // it with that same key.
        startActivity(
            Intent(this, DetailActivity::class.java).putExtra(
                "specification",
                objectId
            )
        )
    }

}
