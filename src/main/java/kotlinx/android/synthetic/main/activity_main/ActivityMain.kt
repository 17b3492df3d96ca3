// Stands in for the kotlin-android-extensions "synthetic" view accessors of layout activity_main,
// which Maven has no compiler plugin for. Each property looks its view up by id on every access.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.exoplayer2.ui.PlayerView
import hma.videodownloader.lvd.R

/**
 * Each getter returns findViewById's result as the declared type. If the view in the layout is of
 * another class, ClassCastException is thrown when the property is read, not when the layout is
 * inflated.
 */
val Activity.edtLink: EditText get() = findViewById(R.id.edtLink)
val Activity.btnCreateLinks: Button get() = findViewById(R.id.btnCreateLinks)
val Activity.llBuyPanel: FrameLayout get() = findViewById(R.id.llBuyPanel)
val Activity.btnShop: Button get() = findViewById(R.id.btnShop)
val Activity.btnShopClose: Button get() = findViewById(R.id.btnShopClose)
val Activity.btnSupport: Button get() = findViewById(R.id.btnSupport)
val Activity.tvAppVersion: TextView get() = findViewById(R.id.tvAppVersion)
val Activity.rate_us: ImageButton get() = findViewById(R.id.rate_us)
val Activity.llUpdate: LinearLayout get() = findViewById(R.id.llUpdate)
val Activity.tvUpdateText: TextView get() = findViewById(R.id.tvUpdateText)
val Activity.btnUpdate: Button get() = findViewById(R.id.btnUpdate)
val Activity.llFooter: LinearLayout get() = findViewById(R.id.llFooter)
val Activity.btnAction: Button get() = findViewById(R.id.btnAction)
val Activity.clDefaultImage: FrameLayout get() = findViewById(R.id.clDefaultImage)
val Activity.ivHowToUse: ImageView get() = findViewById(R.id.ivHowToUse)
/**
 * PlayerView is the ExoPlayer UI class, so even reading the other properties of this file needs
 * that library on the classpath.
 */
val Activity.videoPlayer: PlayerView get() = findViewById(R.id.videoPlayer)
val Activity.llLoading: LinearLayout get() = findViewById(R.id.llLoading)
/**
 * These are extensions on every Activity, not only the one showing activity_main; on another
 * layout they look up ids that may not be there.
 */
val Activity.tvCredit: TextView get() = findViewById(R.id.tvCredit)
