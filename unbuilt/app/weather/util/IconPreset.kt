package app.weather.util

import amap.poi.model.AppResources

data class IconPreset(
    val logo: Int,
    val logo_3x: Int,
    val push_bg: Int,
) {

    companion object {
        fun getPresetU(): IconPreset {
            return PRESET_U
        }
        private val PRESET_U = IconPreset(
            AppResources.drawable.bcdb_caang,
            AppResources.drawable.bcdb_caang,
            AppResources.drawable.bcdb_caayw,
        )
        fun getPresetL(): IconPreset {
            return PRESET_L
        }
        private val PRESET_L = IconPreset(
            AppResources.drawable.bcdb_caanx,
            AppResources.drawable.bcdb_caanx,
            AppResources.drawable.bcdb_caazk,
        )
        fun getPresetO(): IconPreset {
            return PRESET_O
        }
        private val PRESET_O = IconPreset(
            AppResources.drawable.bcdb_caanr,
            AppResources.drawable.bcdb_caanr,
            AppResources.drawable.bcdb_caazf,
        )
        fun getPresetG(): IconPreset {
            return PRESET_G
        }
        private val PRESET_G = IconPreset(
            AppResources.drawable.bcdb_caant,
            AppResources.drawable.bcdb_caant,
            AppResources.drawable.bcdb_caazh,
        )
        fun getPresetP(): IconPreset {
            return PRESET_P
        }
        private val PRESET_P = IconPreset(
            AppResources.drawable.bcdb_caans,
            AppResources.drawable.bcdb_caans,
            AppResources.drawable.bcdb_caazg,
        )
        fun getPresetE(): IconPreset {
            return PRESET_E
        }
        private val PRESET_E = IconPreset(
            AppResources.drawable.bcdb_caanl,
            AppResources.drawable.bcdb_caanl,
            AppResources.drawable.bcdb_caazb,
        )
        fun getPresetI(): IconPreset {
            return PRESET_I
        }
        private val PRESET_I = IconPreset(
            AppResources.drawable.bcdb_caani,
            AppResources.drawable.bcdb_caani,
            AppResources.drawable.bcdb_caayy,
        )
        fun getPresetS(): IconPreset {
            return PRESET_S
        }
        private val PRESET_S = IconPreset(
            AppResources.drawable.bcdb_caanv,
            AppResources.drawable.bcdb_caanv,
            AppResources.drawable.bcdb_caazi,
        )
        fun getPresetT(): IconPreset {
            return PRESET_T
        }
        private val PRESET_T = IconPreset(
            AppResources.drawable.bcdb_caanm,
            AppResources.drawable.bcdb_caanm,
            AppResources.drawable.bcdb_caazc,
        )
        fun getPresetD(): IconPreset {
            return PRESET_D
        }
        private val PRESET_D = IconPreset(
            AppResources.drawable.bcdb_caanz,
            AppResources.drawable.bcdb_caanz,
            AppResources.drawable.bcdb_caazm,
        )
        fun getPresetN(): IconPreset {
            return PRESET_N
        }
        private val PRESET_N = IconPreset(
            AppResources.drawable.bcdb_caank,
            AppResources.drawable.bcdb_caank,
            AppResources.drawable.bcdb_caaza,
        )
        fun getPresetQ(): IconPreset {
            return PRESET_Q
        }
        private val PRESET_Q = IconPreset(
            AppResources.drawable.bcdb_caanw,
            AppResources.drawable.bcdb_caanw,
            AppResources.drawable.bcdb_caazj,
        )
        fun getPresetK(): IconPreset {
            return PRESET_K
        }
        private val PRESET_K = IconPreset(
            AppResources.drawable.bcdb_caaqc,
            AppResources.drawable.bcdb_caaqc,
            AppResources.drawable.bcdb_caazr,
        )
        fun getPresetM(): IconPreset {
            return PRESET_M
        }
        private val PRESET_M = IconPreset(
            AppResources.drawable.bcdb_caany,
            AppResources.drawable.bcdb_caany,
            AppResources.drawable.bcdb_caazl,
        )
        fun getPresetW(): IconPreset {
            return PRESET_W
        }
        private val PRESET_W = IconPreset(
            AppResources.drawable.bcdb_caaqa,
            AppResources.drawable.bcdb_caaqa,
            AppResources.drawable.bcdb_caazn,
        )
        fun getPresetH(): IconPreset {
            return PRESET_H
        }
        private val PRESET_H = IconPreset(
            AppResources.drawable.bcdb_caanh,
            AppResources.drawable.bcdb_caanh,
            AppResources.drawable.bcdb_caayx,
        )
        fun getPresetF(): IconPreset {
            return PRESET_F
        }
        private val PRESET_F = IconPreset(
            AppResources.drawable.bcdb_caann,
            AppResources.drawable.bcdb_caann,
            AppResources.drawable.bcdb_caazd,
        )
        fun getPresetV(): IconPreset {
            return PRESET_V
        }
        private val PRESET_V = IconPreset(
            AppResources.drawable.bcdb_caaqb,
            AppResources.drawable.bcdb_caaqb,
            AppResources.drawable.bcdb_caazq,
        )
        fun getPresetJ(): IconPreset {
            return PRESET_J
        }
        private val PRESET_J = IconPreset(
            AppResources.drawable.bcdb_caanj,
            AppResources.drawable.bcdb_caanj,
            AppResources.drawable.bcdb_caayz,
        )
        fun getPresetR(): IconPreset {
            return PRESET_R
        }
        private val PRESET_R = IconPreset(
            AppResources.drawable.bcdb_caanq,
            AppResources.drawable.bcdb_caanq,
            AppResources.drawable.bcdb_caaze,
        )
    }

}
