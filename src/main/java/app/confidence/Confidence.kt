package app.confidence

/**
 * How sure the ESP post-processing is that an impact was a crash. Pending while features still
 * wait for data; every other value ends the impact (EspProcessor.updateStatus).
 */
enum class Confidence {
    Pending,
    None,
    VeryLow,
    Low,
    Med,
    High,
    VeryHigh,
}
