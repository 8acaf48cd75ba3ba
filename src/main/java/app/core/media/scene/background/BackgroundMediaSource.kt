package app.core.media.scene.background

import amap.poi.model.BackgroundType
import amap.poi.model.Skycon

/** What the weather background shows: the server's media (its kind and URL) for a condition. */
class BackgroundMediaSource(val type: BackgroundType, val skycon: Skycon, val url: String)
