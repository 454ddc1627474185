package auth

/**
 * The signed-in session: bound in Koin (moduleAuth) to AuthRepository.
 */
interface AuthSession
