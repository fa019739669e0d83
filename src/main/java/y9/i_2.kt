package y9

/** Told when a job it waits for completes. */
interface i_2 {
    fun b()
}
