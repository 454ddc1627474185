package app.builtins

class AnnotationDescriptorImpl(
    val builtIns: K9.i_2,
    override val fqName: la.c_2,
    private val allValues: Map<la.f_2, *>
) : AnnotationDescriptor {
    /**
     * With PUBLICATION, concurrent threads may each compute the type, but every reader sees the
     * first stored result.
     */
    private val lazyType = lazy(LazyThreadSafetyMode.PUBLICATION, Aa.l_2(27, this))

    override val allValueArguments: Map<la.f_2, *>
        get() = this.allValues

    override val source: N9.P_2
        get() = N9.P_2.A

    override val type: Ca.A_2
        get() = lazyType.value as Ca.A_2
}
