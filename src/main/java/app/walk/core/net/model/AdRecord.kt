package app.walk.core.net.model

/**
 * Body of the ad display record (notes/ad). Nothing sends one yet, so it carries no fields.
 */
class AdRecord
