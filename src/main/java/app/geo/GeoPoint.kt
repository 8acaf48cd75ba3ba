package app.geo

/** A place on earth in degrees. */
class GeoPoint(val latitude: Double, val longitude: Double)
