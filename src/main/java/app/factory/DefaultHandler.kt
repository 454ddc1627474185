package app.factory

/** The analysis engine's handler, of the kind SdkCore's construction gives it (3). */
class DefaultHandler(val kind: Int)
