// Stand-in for Urban Airship's in-app message asset cache (com.urbanairship.iam.assets
// .AirshipCachedAssets): the app only passes one along to its display arguments.
package com.urbanairship.iam.assets

class AirshipCachedAssets
