package app.shape.picker

import androidx.fragment.app.Fragment

/** Base of the store's tab pages. */
open class BaseTabFragment : Fragment()
