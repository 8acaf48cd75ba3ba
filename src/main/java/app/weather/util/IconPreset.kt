/*
 * Holds a fixed set of icon drawable triples and hands them out through named getters. Each getter
 * returns one instance built once in the companion, so every call for the same preset yields the
 * same object. In every preset here, logo and logo_3x point to the same drawable, while push_bg
 * names a separate one.
 */
package app.weather.util

import com.blessing.calendar.R

/**
 * All three fields are read-only drawable resource IDs, so a caller cannot alter a shared preset.
 * The data class copy() gives a changed instance without touching the shared one, and equality
 * compares all three IDs.
 */
data class IconPreset(
    val logo: Int,
    val logo_3x: Int,
    val push_bg: Int,
) {

    /**
     * The getters appear before the private vals they return, which does not matter: the vals are
     * set when the companion object is initialized, before any getter body can run.
     */
    companion object {
        /**
         * Returns the stored instance rather than building a new one, so reference equality holds
         * between calls.
         */
        fun getPresetU(): IconPreset {
            return PRESET_U
        }
        /**
         * Arguments follow the constructor order of logo, logo_3x and push_bg. Passing the same
         * drawable twice makes the two logo fields equal.
         */
        private val PRESET_U = IconPreset(
            R.drawable.bcdb_caang,
            R.drawable.bcdb_caang,
            R.drawable.bcdb_caayw,
        )
        fun getPresetL(): IconPreset {
            return PRESET_L
        }
        private val PRESET_L = IconPreset(
            R.drawable.bcdb_caanx,
            R.drawable.bcdb_caanx,
            R.drawable.bcdb_caazk,
        )
        fun getPresetO(): IconPreset {
            return PRESET_O
        }
        private val PRESET_O = IconPreset(
            R.drawable.bcdb_caanr,
            R.drawable.bcdb_caanr,
            R.drawable.bcdb_caazf,
        )
        fun getPresetG(): IconPreset {
            return PRESET_G
        }
        private val PRESET_G = IconPreset(
            R.drawable.bcdb_caant,
            R.drawable.bcdb_caant,
            R.drawable.bcdb_caazh,
        )
        fun getPresetP(): IconPreset {
            return PRESET_P
        }
        private val PRESET_P = IconPreset(
            R.drawable.bcdb_caans,
            R.drawable.bcdb_caans,
            R.drawable.bcdb_caazg,
        )
        fun getPresetE(): IconPreset {
            return PRESET_E
        }
        private val PRESET_E = IconPreset(
            R.drawable.bcdb_caanl,
            R.drawable.bcdb_caanl,
            R.drawable.bcdb_caazb,
        )
        fun getPresetI(): IconPreset {
            return PRESET_I
        }
        private val PRESET_I = IconPreset(
            R.drawable.bcdb_caani,
            R.drawable.bcdb_caani,
            R.drawable.bcdb_caayy,
        )
        fun getPresetS(): IconPreset {
            return PRESET_S
        }
        private val PRESET_S = IconPreset(
            R.drawable.bcdb_caanv,
            R.drawable.bcdb_caanv,
            R.drawable.bcdb_caazi,
        )
        fun getPresetT(): IconPreset {
            return PRESET_T
        }
        private val PRESET_T = IconPreset(
            R.drawable.bcdb_caanm,
            R.drawable.bcdb_caanm,
            R.drawable.bcdb_caazc,
        )
        fun getPresetD(): IconPreset {
            return PRESET_D
        }
        private val PRESET_D = IconPreset(
            R.drawable.bcdb_caanz,
            R.drawable.bcdb_caanz,
            R.drawable.bcdb_caazm,
        )
        fun getPresetN(): IconPreset {
            return PRESET_N
        }
        private val PRESET_N = IconPreset(
            R.drawable.bcdb_caank,
            R.drawable.bcdb_caank,
            R.drawable.bcdb_caaza,
        )
        fun getPresetQ(): IconPreset {
            return PRESET_Q
        }
        private val PRESET_Q = IconPreset(
            R.drawable.bcdb_caanw,
            R.drawable.bcdb_caanw,
            R.drawable.bcdb_caazj,
        )
        fun getPresetK(): IconPreset {
            return PRESET_K
        }
        private val PRESET_K = IconPreset(
            R.drawable.bcdb_caaqc,
            R.drawable.bcdb_caaqc,
            R.drawable.bcdb_caazr,
        )
        fun getPresetM(): IconPreset {
            return PRESET_M
        }
        private val PRESET_M = IconPreset(
            R.drawable.bcdb_caany,
            R.drawable.bcdb_caany,
            R.drawable.bcdb_caazl,
        )
        fun getPresetW(): IconPreset {
            return PRESET_W
        }
        private val PRESET_W = IconPreset(
            R.drawable.bcdb_caaqa,
            R.drawable.bcdb_caaqa,
            R.drawable.bcdb_caazn,
        )
        fun getPresetH(): IconPreset {
            return PRESET_H
        }
        private val PRESET_H = IconPreset(
            R.drawable.bcdb_caanh,
            R.drawable.bcdb_caanh,
            R.drawable.bcdb_caayx,
        )
        fun getPresetF(): IconPreset {
            return PRESET_F
        }
        private val PRESET_F = IconPreset(
            R.drawable.bcdb_caann,
            R.drawable.bcdb_caann,
            R.drawable.bcdb_caazd,
        )
        fun getPresetV(): IconPreset {
            return PRESET_V
        }
        private val PRESET_V = IconPreset(
            R.drawable.bcdb_caaqb,
            R.drawable.bcdb_caaqb,
            R.drawable.bcdb_caazq,
        )
        fun getPresetJ(): IconPreset {
            return PRESET_J
        }
        private val PRESET_J = IconPreset(
            R.drawable.bcdb_caanj,
            R.drawable.bcdb_caanj,
            R.drawable.bcdb_caayz,
        )
        /**
         * Like the getters above, this one has no fallback and no lookup by key. A caller that
         * needs a preset for a value known only at runtime must pick the getter itself.
         */
        fun getPresetR(): IconPreset {
            return PRESET_R
        }
        /**
         * This is the last of twenty presets. Adding one means writing a new private val plus a
         * matching getter, since no list or map collects them.
         */
        private val PRESET_R = IconPreset(
            R.drawable.bcdb_caanq,
            R.drawable.bcdb_caanq,
            R.drawable.bcdb_caaze,
        )
    }

}
