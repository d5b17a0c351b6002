/*
 * Holds an album's name, image count, cover index and update time.
 */
package app.team.manager

class AlbumInfo(
	var name: String,
	val imageCount: Int,
	var coverIndex: Int,
	val updatedAt: Long
)
