// Stand-in for the ironSource thread manager (referenced as a value).
package com.ironsource.environment.thread

object IronSourceThreadManager
