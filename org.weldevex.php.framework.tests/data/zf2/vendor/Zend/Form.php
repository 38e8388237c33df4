<?php
namespace Zend\Form\View\Helper;

class FormButton
{
	public function __invoke($element = null, $buttonContent = null)
	{
	}
}

class Form
{
	public function __invoke($form = null)
	{
	}
}
