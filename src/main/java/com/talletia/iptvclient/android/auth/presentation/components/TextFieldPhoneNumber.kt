/*
 * Renders a phone-number input with a country-code selector inside the app theme. On each
 * composition it reads a JSON country list from preferences and decodes it into Country values,
 * filling in defaults for missing fields. If any entry's flag is "default", the whole list is
 * swapped for two built-in entries. The list sits in an AtomicReference that the LaunchedEffect
 * and the content builder both read. A remembered selected-country state follows phoneCode through
 * that effect, and is passed with a sheet-visibility flag to the Closure4 builder.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.common.util.DeviceProperties
import com.talletia.iptvclient.android.auth.configs.ConfigManager
import com.talletia.iptvclient.android.auth.data.model.Country
import com.talletia.iptvclient.android.auth.data.model.InputWrapper
import com.talletia.iptvclient.android.auth.data.model.response.CountriesResponse
import com.talletia.iptvclient.android.auth.presentation.theme.VisionplusbssandroidTheme
import kotlinx.serialization.json.Json
import java.util.concurrent.atomic.AtomicReference

@Composable
fun TextFieldPhoneNumber(
    modifier: Modifier,
    label: String,
    inputWrapper: InputWrapper,
    enabled: Boolean,
    onPhoneNumberChange: (String) -> Unit,
    phoneCode: String,
    phonePrefix: (String) -> Unit,
    options: KeyboardOptions = remember { KeyboardOptions.Default },
    actions: KeyboardActions = KeyboardActions()
){

    val context = LocalContext.current
    // Both sizes come from the project's DeviceProperties values, each given the tablet check from
    // the Play Services helper of the same name.
    val textSize = com.talletia.iptvclient.android.auth.utils.DeviceProperties.MEDIUM.fontSize(DeviceProperties.isTablet(context))
    val textSupportSize = com.talletia.iptvclient.android.auth.utils.DeviceProperties.SMALL.fontSize(DeviceProperties.isTablet(context))

    // Created anew on each composition and never remembered, so the list is rebuilt from
    // preferences every time this function recomposes.
    val countries = AtomicReference<List<Country>?>()
    val configManager = ConfigManager(context)
    // defaultCountriesJson is used only if getString returns null.
    val countriesJson = configManager.prefs.getString("countries", "[]")
    // Malformed JSON prints the stack trace and yields an empty list, which leaves the selection
    // at its initial value.
    val decodedCountryResponse = try {
        Json.decodeFromString<List<CountriesResponse>>(countriesJson ?: configManager.defaultCountriesJson)
    } catch (e: Exception) {
        e.printStackTrace()
        listOf<CountriesResponse>()
    }
    // Null fields become defaults: id 0, name Indonesia, code +62 and a remote image URL as flag.
    countries.set(decodedCountryResponse.map {
        Country(
            id = it.id ?: 0,
            name = it.name ?: "Indonesia",
            createdAt = it.createdAt ?: "",
            updatedAt = it.updatedAt ?: "",
            isoCode = it.isoCode ?: "",
            threeCode = it.threeCode ?: "",
            code = (it.code) ?: "+62",
            flag = it.flag ?: "https://raw.githubusercontent.com/hampusborgos/country-flags/main/png100px/id.png"
        )
    })


    // map serves only as a loop and its result is discarded. It walks the list taken before any
    // set, so replacing the reference here does not change the iteration.
    countries.get()!!.map {
        if(it.flag == "default"){
            // The ids matter: the selector draws the Indonesia flag for id 1 and the Malaysia flag
            // for any other id.
            countries.set(listOf(
                Country(
                    id = 1,
                    name = "Indonesia",
                    createdAt = "",
                    updatedAt = "",
                    isoCode = "",
                    threeCode = "",
                    code = "+62",
                    flag = "default"
                ),
                Country(
                    id = 2,
                    name = "Malaysia",
                    createdAt = "",
                    updatedAt = "",
                    isoCode = "",
                    threeCode = "",
                    code = "+60",
                    flag = "default"
                )
            ))
        }
    }

    // Unlike countries, this survives recomposition and starts as the built-in Indonesia entry.
    val selectedCountry = remember {
        mutableStateOf(
            Country(
                id = 1,
                name = "Indonesia",
                createdAt = "",
                updatedAt = "",
                isoCode = "",
                threeCode = "",
                code = "+62",
                flag = "default"
            )
        )
    }

    // Runs again whenever phoneCode changes and selects the first country whose code equals it.
    // For example, "+60" with the built-in list picks Malaysia. An empty phoneCode picks the first
    // entry, while no match or an empty list leaves the selection unchanged.
    LaunchedEffect(phoneCode) {
        for( i in countries.get()!!.indices ){
            if(phoneCode == countries.get()!![i].code || phoneCode.isEmpty()){
                selectedCountry.value = countries.get()!![i]
                break
            }
        }
    }


    val isSheetVisible = remember { mutableStateOf(false) }

    // The builder's result is invoked right away as the theme's content.
    VisionplusbssandroidTheme(
        content = { TextFieldPhoneNumberTextFieldPhoneNumberClosure4(
            modifier,
            textSize,
            enabled,
            label,
            inputWrapper,
            onPhoneNumberChange,
            phonePrefix,
            selectedCountry,
            options,
            actions,
            textSupportSize,
            isSheetVisible,
            countries
        )() }
    )




}
