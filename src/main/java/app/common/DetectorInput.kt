package app.common

/** An input of the trip state machine (app.session.tag.StateMachine), paired with its detector. */
interface DetectorInput
