/*
 * Pairs an optional GroupInfo with an optional AlbumInfo; either may be null.
 */
package app.team.manager

class PhotoWithAlbum(
	val info: GroupInfo?,
	val album: AlbumInfo?
)
