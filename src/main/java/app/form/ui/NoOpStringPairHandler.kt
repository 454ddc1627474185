package app.form.ui

/**
 * Fills a required three-argument callback where no action should happen.
 */
public class NoOpStringPairHandler : Function3<String, Int, String, Unit> {
    // Ignores all of its arguments.
    public override operator fun invoke(str: String, i: Int, str2: String) {
    }
}
