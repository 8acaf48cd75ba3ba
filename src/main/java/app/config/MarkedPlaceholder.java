package app.config;

import androidx.databinding.BindingBuildInfo;

/**
 * Empty class that only carries the {@link BindingBuildInfo} annotation.
 */
@BindingBuildInfo
public class MarkedPlaceholder {
}
