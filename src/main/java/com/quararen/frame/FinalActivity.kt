package com.quararen.frame

import androidx.appcompat.app.AppCompatActivity

/**
 * The root of the app's activities: an AppCompatActivity that view models can bind as their host.
 */
open class FinalActivity : AppCompatActivity(), IActivityHandler
