package app.report

/**
 * The builder of an event report that the SDK's UI callbacks hand each other (`CameraPositionUpdater`
 * kind 0 takes it); the members its other users call come with them.
 */
class ReportBuilder
