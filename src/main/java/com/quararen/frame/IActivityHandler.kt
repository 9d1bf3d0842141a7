package com.quararen.frame

/**
 * A screen that view models may hold (weakly) as their host. FinalActivity is one.
 */
interface IActivityHandler
