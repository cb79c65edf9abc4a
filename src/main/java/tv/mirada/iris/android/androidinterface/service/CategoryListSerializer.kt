/*
 * Writes a CategoryList as a list of Category records, each stored as path, label, enabled flag,
 * items and tags, and reads them back in that same order. The stream carries no field names, so
 * deserialize and serialize must stay in step field by field.
 */
package tv.mirada.iris.android.androidinterface.service

import java.io.DataInputStream
import java.io.DataOutputStream
import tv.mirada.iris.android.androidinterface.model.Category
import tv.mirada.iris.android.androidinterface.model.CategoryList
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

class CategoryListSerializer(service: DataStorageService) :
	ByteArraySerializer<CategoryList>(service) {
	val categorySerializer: CategorySerializer = CategorySerializer()

	/**
	 * Fields are read in the order serialize writes them; a missing enabled flag becomes false.
	 */
	override fun deserialize(stream: DataInputStream): CategoryList {
		val allCats = SerializerUtils.readList(
			stream
		) { s: DataInputStream ->
			with(categorySerializer) {
				Category(
					SerializerUtils.readNullableString(s),
					SerializerUtils.readNullableString(s),
					SerializerUtils.readNullableBoolean(s) ?: false,
					SerializerUtils.readStringList(s),
					SerializerUtils.readStringList(s)
				)
			}
		}

		return CategoryList(allCats)
	}

	override fun serialize(data: CategoryList, stream: DataOutputStream) {
		// When allCategories is null, nothing at all is written to the stream.
		data.allCategories?.let { categories ->
			SerializerUtils.writeList(
				categories.toList() as List<Category?>,
				stream
			) { category: Category?, s: DataOutputStream ->
				with(categorySerializer) {
					// If a null entry reaches this block, !! throws, and save in
					// ByteArraySerializer catches that and returns false.
					category!!.run {
						SerializerUtils.writeNullableString(s, path)
						SerializerUtils.writeNullableString(s, label)
						SerializerUtils.writeNullableBoolean(enabled, s)
						SerializerUtils.writeStringList(items, s)
						SerializerUtils.writeStringList(tags, s)
					}
				}
			}
		}
	}
}
