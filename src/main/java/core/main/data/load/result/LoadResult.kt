package core.main.data.load.result

import amap.poi.model.LoadState

/** A load's state, with the error that ended it when it failed. */
class LoadResult(val state: LoadState, val error: Throwable? = null)
