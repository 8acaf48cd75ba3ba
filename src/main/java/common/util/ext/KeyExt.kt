package common.util.ext

import java.security.MessageDigest

/** A store key for this text: the hex MD5 of its UTF-8 bytes. */
fun String.toKey(): String =
    MessageDigest.getInstance("MD5").digest(toByteArray()).joinToString("") { "%02x".format(it) }
