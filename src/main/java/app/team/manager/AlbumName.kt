/*
 * Mutable holder for an optional album name, null until assigned.
 */
package app.team.manager

class AlbumName {

	var name: String? = null
}
