/*
 * Finds a section by type through the menu use case's repository. It searches the current
 * component data's sections first, then the default home component's sections.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.model.ElementsSection

class GetElementsSectionUseCase(val menuUseCase: GetElementsMenuUseCase) {


    fun findSection(type: ElementsSection.Type) : ElementsSection? {

        val pageComponent = menuUseCase.elementsRepository.getComponentData()?.sections

        val defaultComponent = menuUseCase.elementsRepository.getDefaultHomeProvider().getDefaultHomeComponentData().sections

        // Page sections come first, so they win over default ones; a section matches when
        // select.appReference equals the enum constant's name.
        return (pageComponent?.asSequence().orEmpty()  + defaultComponent.asSequence())
                .find { it.select?.appReference == type.name }

    }


}
