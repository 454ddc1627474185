package app.alrirex.ui

/**
 * Resolves one of the fragment's Koin dependencies; [f] selects which one.
 */
class KoinResolver(
    private val f: Int,
    private val v: com.miridex.alrirex.AlriRexFragment
) : Function0<Any?> {

    override fun invoke(): Any? {
        // Any f other than 0 or 1 resolves WorkScheduleViewModel. Every call queries Koin again.
        return when (f) {
            0 -> v.getKoin().get<com.miridex.common.ApplicationState>()
            1 -> v.getKoin().get<VacationViewModel>()
            else -> v.getKoin().get<WorkScheduleViewModel>()
        }
    }
}
