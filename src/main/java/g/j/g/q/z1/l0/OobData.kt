package g.j.g.q.z1.l0

/**
 * Out-of-band data a journey state carries; each kind is parsed into its own type.
 */
interface OobData
