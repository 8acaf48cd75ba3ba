package app.config;

import a.m.e_2;

/**
 * Empty class that only carries the {@link e_2} annotation.
 */
@e_2
public class MarkedPlaceholder {
}
