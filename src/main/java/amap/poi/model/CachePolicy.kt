package amap.poi.model

/** Where a LoadRequest's data may come from: always loaded, or the executor's cache first. */
enum class CachePolicy {
    ONLINE_ONLY,
    CACHE_ONLY
}
