package app.builtins

/**
 * Argument names are created once and shared by every annotation built here.
 */
private val messageKey = la.f_2.e("message")
private val replaceWithKey = la.f_2.e("replaceWith")
private val levelKey = la.f_2.e("level")
private val expressionKey = la.f_2.e("expression")
private val importsKey = la.f_2.e("imports")

/**
 * The level is always WARNING. replaceWith's expression defaults to empty.
 */
fun createDeprecatedAnnotation(builtIns: K9.i_2, message: String, replaceWithExpression: String = ""):
        AnnotationDescriptor {
    return AnnotationDescriptorImpl(
        builtIns, K9.n_2.m, mapOf(
            messageKey to qa.w_2(message), replaceWithKey to
                    qa.a_2(
                        AnnotationDescriptorImpl(builtIns, K9.n_2.o,
                            mapOf(
                                expressionKey to qa.w_2(replaceWithExpression), importsKey to
                                        run {
                                            // The imports argument is always an empty list.
                                            val value = qa.b_2(emptyList<Any>(), Ca.i_2(10, builtIns))
                                            value
                                        }
                            ))
                    ), levelKey to
                    qa.i_2(
                        la.b_2.j(K9.n_2.n),
                        la.f_2.e("WARNING")
                    )
        ))
}
