package transformation

import com.bumptech.glide.load.resource.bitmap.CircleCrop

/**
 * Crops the avatar in the drawer header to a circle.
 */
class AvatarTransformation : CircleCrop()
