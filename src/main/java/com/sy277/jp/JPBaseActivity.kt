package com.sy277.jp

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the Compose pages of jp (PLUS, card pay, card binding): AppCompat, so that their
 * AlertDialogs (the expiry date picker) have the app's dialog theme.
 */
open class JPBaseActivity : AppCompatActivity()
